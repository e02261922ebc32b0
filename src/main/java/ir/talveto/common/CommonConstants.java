/*
 * Declares an empty final class with no members.
 */
package ir.talveto.common;

public final class CommonConstants {
}
