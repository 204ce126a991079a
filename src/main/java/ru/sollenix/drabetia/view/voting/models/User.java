/*
 * Data model for a user profile, with a factory that reads it from a Firestore DocumentSnapshot.
 * fromDocument copies only the fields present in the document. It defaults purchased to false and
 * votes to 0 when the stored number cannot be parsed. It leaves uuid unset, so the caller fills it
 * from the document id.
 */
package ru.sollenix.drabetia.view.voting.models;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;

public class User {

  private String avatar;
  private String email;
  private String name;
  private String uuid;
  private int votes;
  private String lang;
  private boolean purchased = false;

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public int getVotes() {
    return votes;
  }

  public void setVotes(int votes) {
    this.votes = votes;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setPurchased(boolean purchased) {
    this.purchased = purchased;
  }

  public boolean isPurchased() {
    return purchased;
  }


  public boolean isFake() {
    // A null uuid is not fake; otherwise the trimmed uuid must equal "fake" exactly.
    return uuid == null ? false : uuid.trim().equals("fake");
  }

  public static User fromDocument(DocumentSnapshot document) {
    User user = new User();
    if (document.contains("avatar")) {
      user.setAvatar(document.getString("avatar"));
    }
    if (document.contains("email")) {
      user.setEmail(document.getString("email"));
    }
    if (document.contains("name")) {
      user.setName(document.getString("name"));
    }
    if (document.contains("purchased")) {
      // A missing key also yields false; absent string fields stay null.
      user.setPurchased(document.getBoolean("purchased"));
    } else {
      user.setPurchased(false);
    }
    if (document.contains("votes")) {
      int votes = 0;
      try {
        // getLong gives a Long, which is turned into text and parsed. Parsing fails for a null
        // value (the text "null") or for one outside the int range, and the catch then keeps 0.
        votes = Integer.parseInt(String.valueOf(document.getLong("votes")));
      } catch (Exception e) {
        Log.e(User.class.getSimpleName(), e.getMessage());
      }
      // A key that is present but unreadable still sets votes to 0; a missing key leaves the
      // field's default of 0.
      user.setVotes(votes);
    }
    if (document.contains("lang")) {
      user.setLang(document.getString("lang"));
    }
    return user;
  }
}
