/*
 * Declares no fields or methods and is only a Serializable type.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

public class MultiPhotoPageCameraItemInfo implements Serializable {
}
