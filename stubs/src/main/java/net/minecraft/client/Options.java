// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

public class Options {
	public boolean hideGui;
	private CameraType cameraType = CameraType.FIRST_PERSON;

	public CameraType getCameraType() { return cameraType; }
	public void setCameraType(CameraType type) { cameraType = type; }
}
