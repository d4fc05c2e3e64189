package mypackage;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Reads the pairs that stubs/arduino has received, one "pin value" line each. */
class Board {

	static List<String> zeilen() throws Exception {
		return Files.readAllLines(Paths.get(System.getenv("ARDUINO_LOG")));
	}

	/** Waits up to five seconds for the next anzahl lines after the first vorher ones. */
	static List<String> neueZeilen(int vorher, int anzahl) throws Exception {
		List<String> alle = zeilen();
		for (int i = 0; i < 50 && alle.size() < vorher + anzahl; i++) {
			Thread.sleep(100);
			alle = zeilen();
		}
		return alle.subList(vorher, alle.size());
	}
}
