package mypackage;

import static org.mockito.Mockito.mockStatic;

import com.fazecast.jSerialComm.SerialPort;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Supplier;

import org.mockito.MockedStatic;

/**
 * Reads the pairs that stubs/arduino has received, one "pin value" line each, or builds a window
 * where no board is found.
 */
class Board {

	/** Builds the window while getCommPorts() lists no port at all. */
	static <T> T ohnePort(Supplier<T> fenster) {
		// The static mock of SerialPort exists only inside this block, so the window must be built
		// here; after close, getCommPorts() is the real one again.
		try (MockedStatic<SerialPort> keinPort = mockStatic(SerialPort.class)) {
			keinPort.when(SerialPort::getCommPorts).thenReturn(new SerialPort[0]);
			return fenster.get();
		}
	}

	static List<String> zeilen() throws Exception {
		return Files.readAllLines(Paths.get(System.getenv("ARDUINO_LOG")));
	}

	/** Waits up to five seconds for the next anzahl lines after the first vorher ones. */
	static List<String> neueZeilen(int vorher, int anzahl) throws Exception {
		List<String> alle = zeilen();
		// 50 waits of 100 ms give the five seconds; on timeout the lines found so far are
		// returned, so the caller's assertion fails instead of hanging.
		for (int i = 0; i < 50 && alle.size() < vorher + anzahl; i++) {
			Thread.sleep(100);
			alle = zeilen();
		}
		// Throws if the log has fewer than vorher lines.
		return alle.subList(vorher, alle.size());
	}
}
