/*
 * Turns on Jakarta REST and serves its resources under the resources path.
 */
package com.mycompany.test3;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

@ApplicationPath("resources")
public class JakartaRestConfiguration extends Application {}
