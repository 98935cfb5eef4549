// Stand-in server part: an open inventory's holder that takes typed (anvil) text from the host's `type` verb.
package host;

/** Implemented by the holder of a top inventory that accepts typed text (an anvil window). */
public interface TextInput {
    /**
     * Takes the text the player typed.
     *
     * @param text the typed text
     */
    void type(String text);
}
