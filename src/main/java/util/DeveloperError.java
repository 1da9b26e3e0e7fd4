/*
 * Holds an error kind, a class name and a number, all set only in the constructor, for
 * Debug.sendDeveloperErrorMessage to log.
 */
package util;

public class DeveloperError {
	private DeveloperErrorType type;
	private String classname;
	private int line;

	public DeveloperError(DeveloperErrorType type, String classname, int line) {
		this.type = type;
		this.classname = classname;
		this.line = line;
	}

	public DeveloperErrorType getDeveloperErrorType() {
		return type;
	}

	public String getClassName() {
		return classname;
	}

	public int getLine() {
		return line;
	}
}
