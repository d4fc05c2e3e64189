package mypackage;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;

import com.fazecast.jSerialComm.SerialPort;

import java.util.Arrays;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.MockedStatic;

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
		int vorher = Board.zeilen().size();
		SwingUtilities.invokeAndWait(() -> fenster.cb[13].doClick());
		SwingUtilities.invokeAndWait(() -> fenster.cb[13].doClick());
		assertEquals(Arrays.asList("13 1", "13 0"), Board.neueZeilen(vorher, 2));
	}

	@Test
	public void ohnePortMeldenStattAbstuerzen() throws Exception {
		ControlTheDigitalOutPins ohnePort;
		try (MockedStatic<SerialPort> keinPort = mockStatic(SerialPort.class)) {
			keinPort.when(SerialPort::getCommPorts).thenReturn(new SerialPort[0]);
			ohnePort = new ControlTheDigitalOutPins();
		}
		SwingUtilities.invokeAndWait(() -> ohnePort.cb[13].doClick());
		assertEquals("Digital Outs", ohnePort.getTitle());
		ohnePort.dispose();
	}
}
