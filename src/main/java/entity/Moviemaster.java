/*
 * JPA entity for a movie with a generated id and a name, linked many-to-many to Theatermaster;
 * this side owns the link, so the theaters set here are what the join table stores.
 */
package entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;

import java.util.Collection;

@Entity
public class Moviemaster {
  /**
   * Stays null until the entity is persisted, when the provider assigns it.
   */
  @Id @GeneratedValue private Integer id;
  private String moviename;
  @ManyToMany private Collection<Theatermaster> theatermasterCollection;

  public Integer getId() {
    return id;
  }

  public String getMoviename() {
    return moviename;
  }

  public void setMoviename(String moviename) {
    this.moviename = moviename;
  }

  public Collection<Theatermaster> getTheatermasterCollection() {
    return theatermasterCollection;
  }

  public void setTheatermasterCollection(Collection<Theatermaster> theatermasterCollection) {
    this.theatermasterCollection = theatermasterCollection;
  }
}
