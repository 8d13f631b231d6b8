// Stand-in for FishBun's MimeType (FishBun is not served).
package com.sangcomz.fishbun;

public enum MimeType {
    GIF
}
