/*
 * Checks that getNumeroRandom yields a value from 0 to 99 that stays the same on a second call,
 * and that paginaLista returns "views/list".
 */
package dorbevan.managedbeans;

import static org.junit.Assert.*;

import org.junit.Test;

public class ApplicationControllerTest {

	@Test
	public void numeroRandomEstrattoUnaVoltaEPaginaLista() {
		ApplicationController controller = new ApplicationController();
		int numero = controller.getNumeroRandom();
		assertTrue(numero >= 0 && numero < 100);
		assertEquals(numero, controller.getNumeroRandom());
		assertEquals("views/list", controller.paginaLista());
	}

}
