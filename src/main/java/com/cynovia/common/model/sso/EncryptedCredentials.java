/*
 * Keeps an email and password only in encrypted form, keyed by the text of time minus a fixed
 * offset; the getters decrypt with that same key.
 */
package com.cynovia.common.model.sso;

import com.cynovia.common.util.StringCipher;

public class EncryptedCredentials {
  private String email;
  private String password;
  private double time;

  private static final int ENC_OFFSET = 374;
  
  public EncryptedCredentials(String email, String password, double time) {
    // Set first because both setters derive their key from time.
    setTime(time);
    setEmail(email);
    setPassword(password);
  }

  public String getEmail() {
    return StringCipher.decrypt(String.valueOf(this.time - ENC_OFFSET), this.email);
  }

  public void setEmail(String email) {
    this.email = StringCipher.encrypt(String.valueOf(this.time - ENC_OFFSET), email);
  }

  public String getPassword() {
    return StringCipher.decrypt(String.valueOf(this.time - ENC_OFFSET), this.password);
  }

  public void setPassword(String password) {
    this.password = StringCipher.encrypt(String.valueOf(this.time - ENC_OFFSET), password);
  }

  public double getTime() {
    return time;
  }

  /**
   * Values already stored stay encrypted under the old key, so later getters would decrypt with a
   * different one.
   */
  public void setTime(double time) {
    this.time = time;
  }
}
