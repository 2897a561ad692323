package com.openedge.core.runtime;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for an OpenEdge project's AVM runtime, which runs 4GL commands: the one command sent, "getcrc" with a
 * trigger file's path, answers the CRC-16 of the file's bytes as text, or "ERROR ..." when the file can't be read.
 */
public class ProgressRuntime {

	public void runProgressCommand(ProgressCommand command) {
		if (!command.command.equals("getcrc")) {
			command.result = "ERROR unknown command " + command.command;
			return;
		}
		try {
			int crc = 0;
			for (byte b : Files.readAllBytes(Paths.get(command.parameters))) {
				crc ^= b & 0xff;
				for (int i = 0; i < 8; i++)
					crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
			command.result = String.valueOf(crc);
		} catch (IOException e) {
			command.result = "ERROR cannot read " + command.parameters;
		}
	}
}
