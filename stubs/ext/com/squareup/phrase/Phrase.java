// Stand-in for the copy of Square's Phrase that the Norvavo feedback SDK shaded under ext.*: hands on to the real
// com.squareup.phrase.Phrase (phrase 1.1.0), which fills {key} placeholders.
package ext.com.squareup.phrase;

public final class Phrase {

    private final com.squareup.phrase.Phrase phrase;

    private Phrase(com.squareup.phrase.Phrase phrase) {
        this.phrase = phrase;
    }

    public static Phrase from(CharSequence pattern) {
        return new Phrase(com.squareup.phrase.Phrase.from(pattern));
    }

    public Phrase put(String key, CharSequence value) {
        phrase.put(key, value);
        return this;
    }

    public CharSequence format() {
        return phrase.format();
    }
}
