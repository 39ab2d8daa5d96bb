/*
 * Read-only access to the permission request title and message and the data-collection message.
 */
package com.quanelio.app.aquamigo;

public interface AquamigoLabels {

    String permissionRequestTitle();

    String permissionRequestMessage();

    String dataCollectionPermissionMessage();
}
