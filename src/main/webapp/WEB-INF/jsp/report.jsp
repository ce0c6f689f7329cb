<%@ taglib prefix="c" uri="jakarta.tags.core" %>
<html>
<body>
<h1>Theaters and their movies</h1>
<table>
<c:forEach items="${theaters}" var="t">
<tr><td>${t.theatername}</td><td><c:forEach items="${t.moviemasterCollection}" var="m"><c:out value="${m.moviename}"/> </c:forEach></td></tr>
</c:forEach>
</table>
<a href="movies">Movies</a>
</body>
</html>
