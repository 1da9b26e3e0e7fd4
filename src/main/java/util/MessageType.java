/*
 * Message categories; getMessage adds the error prefix only for ERROR.
 */
package util;

public enum MessageType {
	INFO, ERROR;
}
