/*
 * Shows a window with one checkbox for each of pins 2 to 19, and sends a two-byte message over a
 * serial port each time a box is toggled: the pin number, then 1 or 0. The constructor builds the
 * frame and its checkboxes, shows the window, and only then opens the first serial port found. The
 * title "warten!" stays until that connection attempt ends. A toggle made while mySerialPort is
 * still null sends nothing.
 */
package mypackage;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class ControlTheDigitalOutPins extends JFrame implements ActionListener{
	
	SerialPort mySerialPort;
	
	/**
	 * Sized 20 so a pin number can be used directly as the index; slots 0 and 1 stay null.
	 */
	JCheckBox[] cb = new JCheckBox[20];
	
	public ControlTheDigitalOutPins() {
		this.createframe();
		this.createControls();
		
		this.setVisible(true);
		this.verbindung_herstellen();
	}
	
	private void createframe() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(255,540);
		setLocationRelativeTo(null);
		setLayout(null);
		setTitle("warten!");
	}
	
	private void createControls() {
		for (int i = 2; i < 20; i++) {
			cb[i] = new JCheckBox("Pin " + i);
			// y = -40 + 26 * i places Pin 2 at y 12 and Pin 19 at y 454, one row every 26 pixels.
			cb[i].setBounds(90, -40 + 26 * i, 100, 25);
			cb[i].addActionListener(this);
			add(cb[i]);
		}
	}
	
	public void verbindung_herstellen() {
		SerialPort[] ports = SerialPort.getCommPorts();
		for (SerialPort sp : ports)
			System.out.println("found: " + sp.toString());
		// Always takes the first port that was listed; if no port is found, none is opened and
		// senden sends nothing.
		if (ports.length == 0) {
			System.out.println("No port found");
			setTitle("Digital Outs");
			return;
		}
		mySerialPort = ports[0];
		mySerialPort.openPort();

		try {
			// Runs on the thread that called the constructor, after setVisible, so the window is
			// already showing "warten!" during this pause.
			Thread.sleep(2000); // 2 Sekunden warten
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (mySerialPort.isOpen()) {
			System.out.println("Port " + mySerialPort + " is open");
		} else {
			System.out.println("Port not open");
		}
		setTitle("Digital Outs");
	}

	private void senden(int pinNumber, int pinPegel) {
		// Pins 2 to 19 and levels 0 or 1 all fit in a byte, so the casts lose nothing.
		byte[] writeByte = {(byte) pinNumber, (byte) pinPegel}; 
		// es sind 2 Byte:   Pin-Nummer   +   Pegel
		if (mySerialPort != null)
			mySerialPort.writeBytes(writeByte, 2);
	}

	// Wenn CheckBox angeklickt wird:
	@Override
	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < 20; i++) {
			// The loop also checks the null slots 0 and 1, but these never equal the event source.
			if (e.getSource() == cb[i]) {
				// wenn Checkbox markiert ist, Pegel = 1 sonst 0
				if (cb[i].isSelected())
					senden(i, 1);
				else
					senden(i, 0);
			}
		}
	}

	public static void main(String[] args) {
		new ControlTheDigitalOutPins();
	}

}
