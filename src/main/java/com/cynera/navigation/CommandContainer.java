package com.cynera.navigation;

/**
 * Looks up commands by command type, optionally narrowed by a string key. The implementation
 * chooses the best match.
 */
public interface CommandContainer {

	/**
	 * Resolves a command of type {@code commandClazz}
	 * 
	 * @param commandClazz
	 *            A requested command type
	 * @return Returns the most proper command for requested command type
	 */
	<T> Command<T> resolve(Class<? extends Command<T>> commandClazz);

	/**
	 * Resolves a command of type {@code commandClazz} which deserve for
	 * requested parameter
	 * 
	 * @param commandClazz
	 *            A requested command type
	 * @param key
	 *            A name for searching command
	 * @return Returns the most proper command for requested command type
	 */
	<T> Command<T> resolve(Class<? extends Command<T>> commandClazz, String key);
}
