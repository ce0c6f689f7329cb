<%@ taglib prefix="c" uri="jakarta.tags.core" %>
<html>
<body>
<h1>Add a movie</h1>
<form method="post" action="movies">
<input type="text" name="movieName">
<c:forEach items="${theaters}" var="t">
<label><input type="checkbox" name="theaterids" value="${t.id}">${t.theatername}</label>
</c:forEach>
<button type="submit">Save</button>
</form>
</body>
</html>
