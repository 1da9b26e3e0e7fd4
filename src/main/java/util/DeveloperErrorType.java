/*
 * Kinds of DeveloperError; the constant's name appears in the logged line.
 */
package util;

public enum DeveloperErrorType {
	IO_EXCEPTION,
	MISSING_CONFIG_SECTION,
	NULL_POINTER_EXCEPTION,
	OTHER;
}
