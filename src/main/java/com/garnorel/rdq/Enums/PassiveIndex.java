/*
 * Lists the passives, each pairing a lower-case string id with a fixed integer index from 0 to 20.
 * The index is stored explicitly, and as declared it equals each constant's ordinal().
 */
package com.garnorel.rdq.Enums;

public enum PassiveIndex {
    FORESTRY("forestry",0), // ID, INDEX

    FORGECRAFT("forgecraft", 1),
    PROSPERITY("prosperity", 2),
    BRILLIANCE("brilliance", 3),
    INFERNALISM("infernalism", 4),
    GODSEND("godsend", 5),
    TWINBREW("twinbrew", 6),
    ETERNELIXIRIS("eternelixiris", 7),

    AMPLIFICATION("amplification", 8),
    SUPERHEAT("superheat", 9),
    TRANSMOGRIFICATION("transmogrification", 10),
    ABYSSALCRAFTING("abyssalcrafting", 11),
    DEMONFORGING("demonforging", 12),
    NETHERWEAVING("netherweaving", 13),

    CONDENSE("condense", 14),
    EXPEDIRE("expedire", 15),

    MIXOLOGIST("mixologist", 16),
    TRANSMUTATION("transmutation", 17),
    CRYSTALLIZE("crystallize", 18),
    MECHANIZATION("mechanization", 19),
    COLLECTOR("collector", 20);


    /**
     * Same as the constant name in lower case, e.g. FORESTRY has id "forestry".
     */
    private final String id;
    /**
     * Held explicitly, so reordering the constants does not change a passive's index.
     */
    private final int index;
    PassiveIndex(String id, int index){
        this.id = id;
        this.index = index;
    }
    public String getId(){
        return this.id;
    }
    public int getIndex(){
        return this.index;
    }

}
