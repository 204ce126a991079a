/*
 * Plain data model for a song in the voting list, with its remote id, who added it, artist, title,
 * image, vote and count fields and UI flags. compareTo orders songs by countVote from highest to
 * lowest, while equals and hashCode use every field. Two songs with equal counts therefore sort
 * together but are equal only if all fields match. songSearchQuery builds a plus-joined search
 * phrase from artist and title.
 */
package ru.sollenix.drabetia.view.voting.models;

import java.util.Objects;

public class SongForVotes implements Comparable<SongForVotes> {

  private String songRemoteId;
  private String addBy;
  private String added;
  private String artist;
  private String name;
  private String image;
  private int votes;
  private String comment;
  private boolean collected;
  private boolean isSuccessSongCount;
  private int progress;
  private int countVote;

  public boolean isCollected() {
    return collected;
  }

  public void setCollected(boolean collected) {
    this.collected = collected;
  }

  public String getArtist() {
    return artist;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public int getVotes() {
    return votes;
  }

  public void setVotes(int votes) {
    this.votes = votes;
  }

  /**
   * Returns countVote, the same value as getCountVote.
   */
  public int getUserCount() {
    return this.countVote;
  }

  public void setCountVote(int countVote) {
    this.countVote = countVote;
  }

  public String getAddBy() {
    return addBy;
  }

  public void setAddBy(String addBy) {
    this.addBy = addBy;
  }

  public String getAdded() {
    return added;
  }

  public void setAdded(String added) {
    this.added = added;
  }

  public int getCountVote() {
    return countVote;
  }

  public String getSongRemoteId() {
    return songRemoteId;
  }

  public void setSongRemoteId(String songRemoteId) {
    this.songRemoteId = songRemoteId;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public boolean isSuccessSongCount() {
    return isSuccessSongCount;
  }

  public void setSuccessSongCount(boolean successSongCount) {
    isSuccessSongCount = successSongCount;
  }

  @Override
  public int compareTo(SongForVotes o) {
    // The reversed comparison gives descending order. If this.countVote is 5 and o.countVote is 8,
    // the method returns 1, so the song with 8 sorts first; equal counts return 0.
    if (o.countVote > this.countVote)
      return 1;
    else if (o.countVote < this.countVote)
      return -1;
    else
      return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    SongForVotes that = (SongForVotes) obj;
    // All twelve fields take part, the same fields hashed in hashCode, so equal objects always
    // hash equally.
    return votes == that.votes &&
        collected == that.collected &&
        isSuccessSongCount == that.isSuccessSongCount &&
        progress == that.progress &&
        countVote == that.countVote &&
        Objects.equals(songRemoteId, that.songRemoteId) &&
        Objects.equals(addBy, that.addBy) &&
        Objects.equals(added, that.added) &&
        Objects.equals(artist, that.artist) &&
        Objects.equals(name, that.name) &&
        Objects.equals(image, that.image) &&
        Objects.equals(comment, that.comment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(songRemoteId, addBy, added, artist, name, image, votes, comment, collected, isSuccessSongCount, progress, countVote);
  }

  public String songSearchQuery() {
    // artist and name must be non-null. Each is trimmed, so artist " Abc " and name "Song X" give
    // "Abc Song X official music video".
    String query = getArtist().trim() + " " + getName().trim() + " official music video";
    return changeAllSpacesToPluses(query);
  }

  private String changeAllSpacesToPluses(String query) {
    // replaceAll reads " " as a regex matching one space, so each space becomes one plus. The
    // example above becomes "Abc+Song+X+official+music+video", and two adjacent spaces would give
    // two pluses.
    return query.replaceAll(" ", "+");
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }
}
