/*
 * Serves the /movies page, where GET shows the movie list, a new-movie form filled with all
 * theaters, or a theater report, each forwarded to a JSP. POST either adds a movie from a name and
 * the chosen theater ids or hands a delete to doGet. Every change ends in a redirect back to the
 * list. All data access goes through the injected MovieService.
 */
import ejb.MovieService;

import entity.Moviemaster;
import entity.Theatermaster;

import jakarta.ejb.EJB;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("WeakerAccess")
@WebServlet(
    urlPatterns = {"/movies"})
public class MovieServlet extends HttpServlet {

  @EJB private MovieService movieService;

  /**
   * Handles the HTTP
   * <code>GET</code> method.
   *
   * @param request servlet request
   * @param response servlet response
   * @throws ServletException if a servlet-specific error occurs
   * @throws IOException if an I/O error occurs
   */
  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    String action = request.getParameter("action");
    // The delete branch runs only when the request method is POST; a GET with action=delete falls
    // through to the list.
    if ("delete".equals(action) && "POST".equals(request.getMethod())) {
      // A missing or non-numeric id throws NumberFormatException before anything is deleted.
      Integer id = Integer.parseInt(request.getParameter("id"));
      movieService.delete(id);
      // Redirecting, rather than forwarding, means a page reload repeats a plain GET of the list
      // and not the delete.
      response.sendRedirect("movies");
    } else if ("new".equals(action)) {
      List<Theatermaster> theaters = movieService.getAllTheaters();
      request.setAttribute("theaters", theaters);
      request.getRequestDispatcher("/WEB-INF/jsp/movie-form.jsp").forward(request, response);
    } else if ("report".equals(action)) {
      // Each theater comes with its movies already loaded, so the report view can list them per
      // theater.
      List<Theatermaster> theaters = movieService.getallTheaterswithMovie();
      request.setAttribute("theaters", theaters);
      request.getRequestDispatcher("/WEB-INF/jsp/report.jsp").forward(request, response);
    } else {
      List<Moviemaster> movie = movieService.getAllMovies();
      request.setAttribute("movie", movie);
      request.getRequestDispatcher("/WEB-INF/jsp/movie-list.jsp").forward(request, response);
    }
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // getMethod still returns POST here, so doGet takes its delete branch.
    if ("delete".equals(request.getParameter("action"))) {
      doGet(request, response);
      return;
    }
    String movieName = request.getParameter("movieName");
    // This is null when no theater box was checked; addMovie accepts that and saves the movie with
    // no theaters.
    String[] theaterids = request.getParameterValues("theaterids");
    movieService.addMovie(movieName, theaterids);
    response.sendRedirect("movies");
  }

  /**
   * Returns a short description of the servlet.
   *
   * @return a String containing servlet description
   */
  @Override
  public String getServletInfo() {
    return "Short description";
  }
}
