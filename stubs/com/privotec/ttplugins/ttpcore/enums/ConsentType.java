// Stand-in for the plug-in core that hosts this plug-in (not to be had here): the player's consent.
package com.privotec.ttplugins.ttpcore.enums;

public enum ConsentType {
    UNKNOWN, GRANTED, DENIED
}
