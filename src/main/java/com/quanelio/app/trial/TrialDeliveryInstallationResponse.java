/*
 * Reply model for installer activation, grouped into customer, installer, configuration and
 * installation sections. Each nested class exposes its values only through accessors, and the
 * fields have no setters.
 */
package com.quanelio.app.trial;

class TrialDeliveryInstallationResponse {

    /**
     * Holds the customer's location.
     */
    static class Customer {
        private Location location;

        Location location() {
            return location;
        }
    }

    /**
     * Holds the installer's last known location.
     */
    static class Installer {
        private Location lastKnownLocation;

        public Location lastKnownLocation() {
            return lastKnownLocation;
        }
    }

    /**
     * Holds the tracking update interval in seconds.
     */
    static class Configuration {
        private int updateIntervalSeconds;

        public int updateIntervalSeconds() {
            return updateIntervalSeconds;
        }
    }

    /**
     * The installation window, kept as two unparsed strings.
     */
    static class Installation {
        private String dateStart;
        private String dateEnd;

        public String dateStart() {
            return dateStart;
        }

        public String dateEnd() {
            return dateEnd;
        }
    }

    /**
     * Any of these sections is null if it was never filled.
     */
    private Customer customer;
    private Installer installer;
    private Configuration configuration;
    private Installation installation;

    public Customer customer() {
        return customer;
    }

    public Installer installer() {
        return installer;
    }

    public Configuration configuration() {
        return configuration;
    }

    public Installation installation() {
        return installation;
    }
}
