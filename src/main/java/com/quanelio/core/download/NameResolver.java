package com.quanelio.core.download;

/**
 * Gives the name of the cached file of a url.
 */
interface NameResolver {

    String resolve(String url);
}
