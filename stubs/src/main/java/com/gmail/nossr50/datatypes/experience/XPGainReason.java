// Stand-in for the mcMMO API (com.gmail.nossr50.datatypes.experience.XPGainReason): why XP was gained.
package com.gmail.nossr50.datatypes.experience;

/** Reasons for XP gain. */
public enum XPGainReason { PVP, PVE, COMMAND, UNKNOWN }
