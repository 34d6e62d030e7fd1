/*
 * Wraps one token string, supplied at construction, in a private field.
 */
package zalmevo.web;

public class TokenHolder
{
    private String token;

    public TokenHolder(String token)
    {
        this.token = token;
    }
}
