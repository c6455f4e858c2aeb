// Stand-in for barcodescanner-core's IViewFinder: the view drawn over the camera picture.
package me.dm7.barcodescanner.core;

public interface IViewFinder {
}
