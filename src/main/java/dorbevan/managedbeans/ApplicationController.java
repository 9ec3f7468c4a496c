/*
 * Request-scoped bean that gives the list page's navigation outcome and a random number from 0 to
 * 99.
 */
package dorbevan.managedbeans;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;

@ManagedBean
@RequestScoped
public class ApplicationController {

	private int random = -1;
	
	public String paginaLista() {
		return "views/list";
	}

    public int getNumeroRandom() {
        // -1 means no number has been drawn yet, so every read within one request returns the same
        // number.
        if(random == -1) {
        	random = (int)(Math.random()*100);
        }
        return random;
    }
	
}
