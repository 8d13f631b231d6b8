// Stand-in for FishBun's MimeType under its R8 name ia.c_2 (FishBun is not served).
package ia;

public enum c_2 {
    GIF
}
