<%@ taglib prefix="c" uri="jakarta.tags.core" %>
<html>
<body>
<h1>Movies</h1>
<a href="movies?action=new">Add a movie</a> <a href="movies?action=report">Report</a>
<table>
<c:forEach items="${movie}" var="m">
<tr><td><c:out value="${m.moviename}"/></td><td><c:forEach items="${m.theatermasterCollection}" var="t">${t.theatername} </c:forEach></td><td><form method="post" action="movies?action=delete&id=${m.id}"><button>Delete</button></form></td></tr>
</c:forEach>
</table>
</body>
</html>
