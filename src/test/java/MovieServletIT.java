/*
 * Integration tests that start Payara Micro in a child process with the built WAR on port 18080,
 * wait for the movies page to answer, then drive it over HTTP. Every test uses that one server and
 * its data, so movies added by one test stay visible to the others.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fish.payara.micro.boot.PayaraMicroLauncher;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MovieServletIT {
  private static Process payara;

  @BeforeAll
  static void deploy() throws Exception {
    // Path of the jar that holds the Payara Micro launcher, which is run with the same Java as the
    // tests.
    String jar = PayaraMicroLauncher.class.getProtectionDomain().getCodeSource().getLocation().getPath();
    payara = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar, "--deploy",
            "target/test3-1.0.war", "--port", "18080", "--nocluster", "--disablephonehome")
        .redirectErrorStream(true).redirectOutput(new File("target/payara.log")).start();
    // Polls once a second for up to 300 seconds; a refused connection throws IOException, which
    // counts as not started yet.
    for (int i = 0; i < 300; i++) {
      Thread.sleep(1000);
      try {
        if (request("", null).statusCode() == 200) {
          return;
        }
      } catch (IOException notUpYet) {
      }
    }
  }

  @AfterAll
  static void stop() throws Exception {
    payara.destroy();
    payara.waitFor();
  }

  /**
   * Sends a GET when form is null, otherwise a form POST; the client does not follow redirects by
   * default, so a post's 302 reaches the caller.
   */
  private static HttpResponse<String> request(String query, String form) throws Exception {
    HttpRequest.Builder builder =
        HttpRequest.newBuilder(URI.create("http://localhost:18080/test3-1.0/movies" + query));
    if (form != null) {
      builder.header("Content-Type", "application/x-www-form-urlencoded")
          .POST(HttpRequest.BodyPublishers.ofString(form));
    }
    return HttpClient.newHttpClient().send(builder.build(), HttpResponse.BodyHandlers.ofString());
  }

  @Test
  void addSavesMovieWithCheckedTheatersOnly() throws Exception {
    assertEquals(302, request("", "movieName=Alien&theaterids=1&theaterids=3").statusCode());
    request("", "movieName=Untheatered");
    String list = request("", null).body();
    // Either order of the two theater names is accepted, as the collection's order is not fixed.
    assertTrue(list.matches("(?s).*Alien</td><td>(Grand Rialto|Rialto Grand) .*"));
    assertTrue(list.contains("Untheatered</td><td></td>"));
  }

  @Test
  void formListsShippedTheaters() throws Exception {
    // Expects theaters 1, 2 and 3 to exist already, as no test creates them.
    assertTrue(request("?action=new", null).body()
        .matches("(?s).*\"1\">Grand.*\"2\">Odeon.*\"3\">Rialto.*"));
  }

  @Test
  void reportShowsMovieUnderEachOfItsTheaters() throws Exception {
    request("", "movieName=Heat&theaterids=1&theaterids=2");
    assertTrue(request("?action=report", null).body()
        .matches("(?s).*Grand</td><td>[^<]*Heat.*Odeon</td><td>[^<]*Heat.*"));
  }

  @Test
  void deleteRemovesMovieAndIgnoresUnknownId() throws Exception {
    request("", "movieName=Fargo&theaterids=2");
    String list = request("", null).body();
    Matcher id = Pattern.compile("Fargo<.*id=(\\d+)").matcher(list);
    assertTrue(id.find());
    // A GET delete must leave the list unchanged, as must a POST delete for id 0.
    request("?action=delete&id=" + id.group(1), null);
    request("", "action=delete&id=0");
    assertEquals(list, request("", null).body());
    assertEquals(302, request("", "action=delete&id=" + id.group(1)).statusCode());
    assertFalse(request("", null).body().contains("Fargo"));
    assertFalse(request("?action=report", null).body().contains("Fargo"));
  }
}
