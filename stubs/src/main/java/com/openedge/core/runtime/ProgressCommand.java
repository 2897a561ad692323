package com.openedge.core.runtime;

/**
 * Stands in for OpenEdge's command to the project's AVM runtime: a command name, its parameters and scope, and the
 * result text the runtime ({@link ProgressRuntime}) sets when it has run it.
 */
public class ProgressCommand {

	final String command;
	final String parameters;
	String result;

	public ProgressCommand(String command, String parameters, String scope) {
		this.command = command;
		this.parameters = parameters;
	}

	/** Returns at once: the stand-in runtime runs a command before runProgressCommand returns. */
	public void waitforResult() {
	}

	public String getResult() {
		return result;
	}
}
