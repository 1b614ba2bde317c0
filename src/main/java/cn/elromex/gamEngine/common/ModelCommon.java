/*
 * Declares a public class in the common package with no members.
 */
package cn.elromex.gamEngine.common;

public class ModelCommon {
}
