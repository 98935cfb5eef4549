// Stand-in for the Towny API (com.palmergames.bukkit.towny.exceptions.NotRegisteredException): the asked-for town, nation or resident is not registered.
package com.palmergames.bukkit.towny.exceptions;

/** Something asked for is not registered. */
public class NotRegisteredException extends TownyException {
    public NotRegisteredException(String message) {
        super(message);
    }
}
