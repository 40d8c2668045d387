package app.birthday;

import e.i0;

import h.d_2;
import h.k0.a_2;

/**
 * One call to addNew.php taking a single i0 body; results come back as AddNewResponse.
 */
public interface AddNewService {
    @h.k0.l("addNew.php")
    d_2<AddNewResponse> addNew(@a_2 i0 body);
}
