package com.quanelio.strings;

// the pseudo-locale "xa": the Spanish strings, like Plurals_xa over Plurals_es
class Strings_xa extends Strings_es implements StringsInterface {
}
