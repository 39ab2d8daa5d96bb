/*
 * Lists the A/B test variants, each keyed by the one-letter string that HomeTestABType compares
 * against.
 */
package com.quanelio.app.home

enum class TestType(val value: String) {
    TestA("A"),
    TestB("B"),
    TestC("C")
}
