/*
 * Parallel arrays of field keys for up to three phones and three emails. Index i of PHONES pairs
 * with index i of PHONE_TYPES, and EMAILS pairs with EMAIL_TYPES the same way.
 */
package ui.contact;

/**
 * Keys of the phone and email contact fields
 *
 */
public final class ContactFields {
    public final static String PHONES[] = {"phone", "secondary_phone", "tertiary_phone"};
    public final static String PHONE_TYPES[] = {"phone_type", "secondary_phone_type", "tertiary_phone_type"};
    public final static String EMAILS[] = {"email", "secondary_email", "tertiary_email"};
    public final static String EMAIL_TYPES[] = {"email_type", "secondary_email_type", "tertiary_email_type"};
}
