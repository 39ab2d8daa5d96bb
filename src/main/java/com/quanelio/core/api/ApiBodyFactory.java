package com.quanelio.core.api;

public interface ApiBodyFactory {

    /**
     * @return body with the stored credentials
     */
    ApiBody authenticated();

    /**
     * @return body with the stored credentials when there are some, empty otherwise
     */
    ApiBody optionallyAuthenticated();
}
