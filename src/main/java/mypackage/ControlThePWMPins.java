/*
 * Shows a window with one vertical 0 to 255 slider for each of pins 3, 5, 6, 9, 10 and 11. Each
 * slider change updates the value label under that slider and sends two bytes over the first
 * serial port found: the pin number, then the slider value. The slider, value-label and pin-label
 * arrays are indexed by pin number, not by column. A button opens a second window that shows an
 * Arduino sketch, which reads those byte pairs and passes them to analogWrite. As in the digital
 * variant, the port is opened only after the window is visible.
 */
package mypackage;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ControlThePWMPins extends JFrame implements ChangeListener, ActionListener {
	
	SerialPort mySerialPort;
	
	JSlider[] sli = new JSlider[20];
	JLabel[] lblValue = new JLabel[20];
	JLabel[] lblPinNumber = new JLabel[20];
	
	int nummer;
	int wert;
	
	/**
	 * These values are also used as indices into the three 20-slot arrays, so each must stay below
	 * 20.
	 */
	int[] pwmOutput = {3, 5, 6, 9, 10, 11};
	
	JButton btnSketch;
	
	public ControlThePWMPins() {
		this.createframe();
		this.createControls();
		
		this.setVisible(true);
		this.verbindung_herstellen();
	}
	
	private void createframe() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(650,600);
		setLocationRelativeTo(null);
		setLayout(null);
		setTitle("warten!");
	}
	
	private void createControls() {
		for (int i = 0; i < pwmOutput.length; i++) {
			// Labels
			lblPinNumber[pwmOutput[i]] = new JLabel("Pin " + pwmOutput[i]);			
			// Column i sits at x = 30 + 100 * i, so pin 3 is at x 30 and pin 11 (i = 5) is at x
			// 530.
			lblPinNumber[pwmOutput[i]].setBounds(30 + (100 * i), 10, 50, 25);
			lblPinNumber[pwmOutput[i]].setHorizontalAlignment(JLabel.CENTER);
			add(lblPinNumber[pwmOutput[i]]);
			
			// Slider
			sli[pwmOutput[i]] = new JSlider(JSlider.VERTICAL, 0, 255, 0);
			// The 0 to 255 range set above means every value fits in the single byte that senden
			// sends.
			sli[pwmOutput[i]].setBounds(30 + (100 * i), 40, 70, 400);
			sli[pwmOutput[i]].setMajorTickSpacing(50);
			sli[pwmOutput[i]].setMinorTickSpacing(5);
			sli[pwmOutput[i]].setPaintTicks(true);
			sli[pwmOutput[i]].setPaintLabels(true);
			sli[pwmOutput[i]].addChangeListener(this);
			add(sli[pwmOutput[i]]);
			
			
			//Wert des Sliders
			lblValue[pwmOutput[i]]= new JLabel("0");
			lblValue[pwmOutput[i]].setBounds(30 + (100 * i), 450, 50, 25);
			lblValue[pwmOutput[i]].setHorizontalAlignment(JLabel.CENTER);
			lblValue[pwmOutput[i]].setFont(new Font("Arial", Font.PLAIN, 20));
			add(lblValue[pwmOutput[i]]);
		}
		
		// Button Sketch zeigen
		btnSketch = new JButton("zeige Arduino-Sketch");
		btnSketch.setBounds(40, 500, 550, 30);
		btnSketch.addActionListener(this);
		add(btnSketch);
		
	}
	
	public void verbindung_herstellen() {
		SerialPort[] ports = SerialPort.getCommPorts();
		for (SerialPort sp : ports)
			System.out.println("found: " + sp.toString());
		// Always takes the first port that was listed; if no port is found, none is opened and
		// senden sends nothing.
		if (ports.length == 0) {
			System.out.println("No port found");
			setTitle("PWM Outs");
			return;
		}
		mySerialPort = ports[0];
		mySerialPort.openPort();

		try {
			Thread.sleep(2000); // 2 Sekunden warten
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (mySerialPort.isOpen()) {
			System.out.println("Port " + mySerialPort + " is open");
		} else {
			System.out.println("Port not open");
		}
		setTitle("PWM Outs");
	}

	private void senden(int pinNummer, int pinWert) {
		// Values above 127 wrap when cast to a Java byte, but the bit pattern is kept: 255 becomes
		// -1 in Java and is still sent as 0xFF, which Serial.read returns as 255.
		byte[] writeByte = {(byte) pinNummer, (byte) pinWert}; 
		// es sind 2 Byte:   Pin-Nummer   +   werte
		if (mySerialPort != null)
			mySerialPort.writeBytes(writeByte, 2);
	}

	// Wenn Slider geändert wird:
	@Override
	public void stateChanged(ChangeEvent e) {
		// Covers every pin from 3 to 11; indices 4, 7 and 8 hold null sliders, which never match
		// the source.
		for (int i = 3; i <= 11; i++) {
			if (e.getSource() == sli[i]) {
				lblValue[i].setText(sli[i].getValue()+"");
				// JSlider fires change events while the slider is being dragged, so intermediate
				// values are sent as well, not only the final one.
				senden(i, sli[i].getValue());
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Nur den Button (btnSketch) kann man klicken
		showArduinoSketch();
	}
	
	public void showArduinoSketch() {
		// Disabled so that further clicks cannot open more sketch windows.
		btnSketch.setEnabled(false);
		JFrame frame = new JFrame();
		// DISPOSE_ON_CLOSE closes only this window, whereas the main frame exits the program.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setBounds(200, 300, 300, 350);
		frame.setTitle("Arduino-Sketch");
		frame.setLayout(new BorderLayout());
		JTextArea txt = new JTextArea();
		txt.setLineWrap(true);
		txt.setWrapStyleWord(true);
		
		// The sketch waits until at least two bytes are available and reads them in the same order
		// that senden writes them: pin first, then value.
		String sketch = "" + 
				"// 6 PWM von au\u00dfen steuern lassen\n\n" + 
				"int pinNummer, pwmWert;\n\n" + 
				"void setup() {  Serial.begin(9600); }\n\n" + 
				"void loop() {\n\n" + 
				"  while (Serial.available() > 1) {\n\n" + 
				"    // zwei Werte aus dem Puffer lesen:\n" + 
				"    pinNummer = Serial.read();\n" + 
				"    pwmWert = Serial.read();\n\n" + 
				"    analogWrite(pinNummer, pwmWert);\n" + 
				"    delay(5); // 5ms Erholzeit\n" + 
				"  }\n" + 
				"}\n";
		txt.setText(sketch);
		frame.add(new JScrollPane(txt));
		frame.setVisible(true);
	}
	
	public static void main(String[] args) {
		new ControlThePWMPins();
	}

}
