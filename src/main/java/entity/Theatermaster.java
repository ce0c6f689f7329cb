/*
 * JPA entity for a theater whose id has no generator, so each row needs its id set elsewhere; it
 * offers only getters.
 */
package entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;

import java.util.Collection;

@Entity
public class Theatermaster {
  @Id private Integer id;
  private String theatername;
  /**
   * Inverse side of Moviemaster's link: changes made only to this collection are not written.
   */
  @ManyToMany(mappedBy = "theatermasterCollection")
  private Collection<Moviemaster> moviemasterCollection;

  public Integer getId() {
    return id;
  }

  public String getTheatername() {
    return theatername;
  }

  public Collection<Moviemaster> getMoviemasterCollection() {
    return moviemasterCollection;
  }
}
