/*
 * Shares one ControlTheDigitalOutPins window across the tests, opening it before them and closing
 * its serial port and disposing it after them; clicks run on the Swing event thread through
 * invokeAndWait before the log is read.
 */
package mypackage;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs under stubs/arduino: the window finds the board's stand-in through getCommPorts() and
 * the pairs that it receives are read back from $ARDUINO_LOG.
 */
public class ControlTheDigitalOutPinsTest {

	static ControlTheDigitalOutPins fenster;

	@BeforeClass
	public static void starten() {
		fenster = new ControlTheDigitalOutPins();
	}

	@AfterClass
	public static void beenden() {
		fenster.mySerialPort.closePort();
		fenster.dispose();
	}

	@Test
	public void pin13AnUndAusSendetPegel() throws Exception {
		assertEquals("Digital Outs", fenster.getTitle());
		// The log may already hold lines from earlier tests, so its size is taken first and only
		// the lines after it are compared.
		int vorher = Board.zeilen().size();
		SwingUtilities.invokeAndWait(() -> fenster.cb[13].doClick());
		SwingUtilities.invokeAndWait(() -> fenster.cb[13].doClick());
		assertEquals(Arrays.asList("13 1", "13 0"), Board.neueZeilen(vorher, 2));
	}

	@Test
	public void ohnePortMeldenStattAbstuerzen() throws Exception {
		// Built while getCommPorts() lists no port, so the click must go through without throwing.
		ControlTheDigitalOutPins ohnePort = Board.ohnePort(ControlTheDigitalOutPins::new);
		SwingUtilities.invokeAndWait(() -> ohnePort.cb[13].doClick());
		assertEquals("Digital Outs", ohnePort.getTitle());
		ohnePort.dispose();
	}
}
