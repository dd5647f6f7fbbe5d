/*
 * Holds two mutable static return codes, both starting at zero.
 */
package com.tencent.midas.oversea;

public class TestConfig {
	public static int retCodeReProvide = 0;
	public static int retCodeProvide = 0;

	public TestConfig() {
	}}
