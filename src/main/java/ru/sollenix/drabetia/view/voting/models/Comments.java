package ru.sollenix.drabetia.view.voting.models;

import java.util.Objects;

import io.reactivex.Single;

/**
 * One comment under a song. Comments are equal when they come from the same Firestore document:
 * comment pages overlap by one document, and the list drops the repeat by equals.
 */
public class Comments {

  private String documentId;
  private String author;
  private String text;
  private int votes;
  private String timestamp;
  private Single<Author> authorSingle;

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getVotes() {
    return votes;
  }

  public void setVotes(int votes) {
    this.votes = votes;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public Single<Author> getAuthorSingle() {
    return authorSingle;
  }

  public void setAuthorSingle(Single<Author> authorSingle) {
    this.authorSingle = authorSingle;
  }

  public void setDocumentId(String documentId) {
    this.documentId = documentId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    return Objects.equals(documentId, ((Comments) obj).documentId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(documentId);
  }
}
