/*
 * Checks ControlThePWMPins through one window shared by its tests: moving slider 9 must update its
 * label and log one pair, the sketch button must show a window holding the sketch text and disable
 * itself, and a window built without any port must still update its label.
 */
package mypackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs under stubs/arduino, as ControlTheDigitalOutPinsTest does. */
public class ControlThePWMPinsTest {

	static ControlThePWMPins fenster;

	@BeforeClass
	public static void starten() {
		fenster = new ControlThePWMPins();
	}

	@AfterClass
	public static void beenden() {
		fenster.mySerialPort.closePort();
		// Disposes every open window, not only fenster, since the sketch window and the window
		// built without a port are not closed by their own tests.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void sliderPin9SendetWert() throws Exception {
		assertEquals("PWM Outs", fenster.getTitle());
		int vorher = Board.zeilen().size();
		// Setting slider 9 to 200 is expected to append exactly one "9 200" line, so neueZeilen
		// waits for one new line past the earlier count.
		SwingUtilities.invokeAndWait(() -> fenster.sli[9].setValue(200));
		assertEquals("200", fenster.lblValue[9].getText());
		assertEquals(Arrays.asList("9 200"), Board.neueZeilen(vorher, 1));
	}

	@Test
	public void buttonZeigtSketch() throws Exception {
		SwingUtilities.invokeAndWait(() -> fenster.btnSketch.doClick());
		JFrame sketch = null;
		// The sketch window is found by its title among all windows; with no match, sketch stays
		// null and the next assertion throws.
		for (Window w : Window.getWindows())
			if (w instanceof JFrame && "Arduino-Sketch".equals(((JFrame) w).getTitle()))
				sketch = (JFrame) w;
		assertTrue(sketch.isVisible());
		// Relies on the scroll pane holding the text area being the content pane's first
		// component.
		JScrollPane scroll = (JScrollPane) sketch.getContentPane().getComponent(0);
		String text = ((JTextArea) scroll.getViewport().getView()).getText();
		assertTrue(text.contains("analogWrite(pinNummer, pwmWert);"));
		assertFalse(fenster.btnSketch.isEnabled());
	}

	@Test
	public void ohnePortMeldenStattAbstuerzen() throws Exception {
		ControlThePWMPins ohnePort = Board.ohnePort(ControlThePWMPins::new);
		SwingUtilities.invokeAndWait(() -> ohnePort.sli[9].setValue(200));
		assertEquals("PWM Outs", ohnePort.getTitle());
		assertEquals("200", ohnePort.lblValue[9].getText());
	}
}
