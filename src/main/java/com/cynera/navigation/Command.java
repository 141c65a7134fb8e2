package com.cynera.navigation;

/**
 * Represents a command
 */
public interface Command<TParam> {

	/**
	 * Executes this command
	 * 
	 * @param param
	 *            A parameter which could be passed to this command
	 */
	void execute(TParam param);
}
