/*
 * Looks up the TestType whose value exactly matches the given string; any other input, such as
 * lowercase "a", falls back to TestC.
 */
package com.quanelio.app.home

object HomeTestABType {
    @JvmStatic
    fun getType(type: String): TestType {
        for (testType in TestType.values()) {
            if (type == testType.value) {
                return testType
            }
        }
        return TestType.TestC
    }
}
