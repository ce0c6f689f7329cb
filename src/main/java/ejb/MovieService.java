/*
 * Stateless bean that reads and writes movies and theaters through one JPA persistence unit. It
 * creates a movie linked to the chosen theaters, lists movies or theaters with their linked
 * collections, and deletes a movie by id.
 */
package ejb;

import entity.Moviemaster;
import entity.Theatermaster;

import jakarta.ejb.LocalBean;
import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.ArrayList;
import java.util.List;

@Stateless
@LocalBean
public class MovieService {
  @PersistenceContext(unitName = "my_persistence_unit")
  private EntityManager em;

  public void addMovie(String movieName, String[] theaterids) {
    List<Theatermaster> theaters = new ArrayList<>();

    if (theaterids != null) {
      for (String tid : theaterids) {
        // Ids with no matching theater are skipped. A non-numeric id throws NumberFormatException,
        // and nothing is persisted.
        Theatermaster t = em.find(Theatermaster.class, Integer.parseInt(tid));
        if (t != null) {
          theaters.add(t);
        }
      }
    }
    Moviemaster movie = new Moviemaster();
    movie.setMoviename(movieName);
    movie.setTheatermasterCollection(theaters);
    em.persist(movie);
  }

  public List<Moviemaster> getAllMovies() {
    // The left join keeps movies that have no theaters. Distinct stops a movie that is linked to
    // three theaters from appearing three times.
    return em.createQuery(
            "Select Distinct m from Moviemaster m Left join fetch m.theatermasterCollection",
            Moviemaster.class)
        .getResultList();
  }

  public List<Theatermaster> getAllTheaters() {
    return em.createQuery("Select t from Theatermaster t", Theatermaster.class).getResultList();
  }

  public List<Theatermaster> getallTheaterswithMovie() {
    return em.createQuery(
            "Select Distinct t from Theatermaster t left join fetch t.moviemasterCollection",
            Theatermaster.class)
        .getResultList();
  }

  public void delete(Integer id) {
    Moviemaster movie = em.find(Moviemaster.class, id);
    // An id with no matching movie is ignored without error.
    if (movie != null) {
      em.remove(movie);
    }
  }
}
