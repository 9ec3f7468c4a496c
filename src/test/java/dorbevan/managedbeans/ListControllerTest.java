/*
 * Tests ListController by driving it as its pages would: navigation methods must return view
 * paths, and helpers fill the bean the controller exposes before calling its save method. A
 * Mockito FacesContext is made current before each test and cleared after. Bookings pass through
 * CameraConverter and CameraValidator against a mocked menu listing the controller's Camera
 * objects, and salvaPrenotazione must answer null on a clash.
 */
package dorbevan.managedbeans;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import dorbevan.model.Camera;
import dorbevan.model.Prenotazione;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.faces.validator.ValidatorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ListControllerTest {

	/**
	 * setCurrentInstance is protected on FacesContext, so this abstract subclass, never
	 * instantiated, only exposes it to the test.
	 */
	abstract static class Contesto extends FacesContext {
		static void imposta(FacesContext context) { setCurrentInstance(context); }
	}

	private ListController controller = new ListController();
	private FacesContext context = mock(FacesContext.class);

	@Before
	public void imposta() {
		Contesto.imposta(context);
	}

	@After
	public void pulisci() {
		// The current instance is held per thread, so clearing it keeps this mock from leaking
		// into later tests.
		Contesto.imposta(null);
	}

	/**
	 * nuovaCamera must open the edit view and expose an empty Camera, which is filled in place and
	 * saved back to the list.
	 */
	private Camera salvaCamera(String nome, int posti, String prezzo) {
		assertEquals("/views/camera", controller.nuovaCamera());
		Camera camera = controller.getCamera();
		camera.setNome(nome);
		camera.setNumeroPosti(posti);
		camera.setPrezzo(new BigDecimal(prezzo));
		assertEquals("/views/list", controller.salvaCamera());
		return camera;
	}

	/**
	 * Gives the converter and validator a component whose only child's items are the controller's
	 * current Camera list.
	 */
	private UIComponent menu() {
		UISelectItems items = new UISelectItems();
		items.setValue(controller.getCamere());
		UIComponent menu = mock(UIComponent.class);
		when(menu.getChildren()).thenReturn(Arrays.asList(items));
		return menu;
	}

	/**
	 * Replays a booking submit: the name is converted and validated before being set, dates are
	 * parsed as dd/MM/yyyy, and null means refused.
	 */
	private String prenota(Prenotazione prenotazione, String nome, String inizio, String fine) throws Exception {
		UIComponent menu = menu();
		Object camera = new CameraConverter().getAsObject(context, menu, nome);
		new CameraValidator().validate(context, menu, camera);
		prenotazione.setCamera((Camera)camera);
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		prenotazione.setDataInizio(formato.parse(inizio));
		prenotazione.setDataFine(formato.parse(fine));
		return controller.salvaPrenotazione();
	}

	@Test
	public void aggiungeEModificaCamere() {
		Camera a101 = salvaCamera("A101", 2, "40");
		Camera b3 = salvaCamera("B3", 3, "60");
		assertEquals(Arrays.asList(a101, b3), controller.getCamere());
		assertEquals("/views/camera", controller.modificaCamera(b3));
		controller.getCamera().setPrezzo(new BigDecimal("62"));
		controller.salvaCamera();
		assertEquals(Arrays.asList(a101, b3), controller.getCamere());
		assertEquals(62, b3.getPrezzo().intValue());
		// Saving "a101" drops A101, so names clash regardless of case, and the new Camera is
		// appended.
		Camera nuova = salvaCamera("a101", 2, "44");
		assertEquals(Arrays.asList(b3, nuova), controller.getCamere());
		controller.modificaCamera(b3);
		controller.getCamera().setNome("A101");
		controller.salvaCamera();
		assertEquals(Arrays.asList(b3), controller.getCamere());
	}

	@Test
	public void eliminaCamera() {
		controller.eliminaCamera(salvaCamera("A101", 2, "40"));
		assertTrue(controller.getCamere().isEmpty());
	}

	@Test
	public void prenotaERifiutaSovrapposizioni() throws Exception {
		salvaCamera("A101", 2, "40");
		assertEquals("/views/prenotazione", controller.nuovaPrenotazione());
		Prenotazione prima = controller.getPrenotazione();
		assertEquals("/views/list", prenota(prima, "A101", "01/03/2027", "05/03/2027"));
		controller.nuovaPrenotazione();
		// This stay starts on 05/03, the day the first ends, so sharing a boundary day already
		// counts as overlap and save returns null.
		assertNull(prenota(controller.getPrenotazione(), "A101", "05/03/2027", "07/03/2027"));
		ArgumentCaptor<FacesMessage> messaggio = ArgumentCaptor.forClass(FacesMessage.class);
		// Exactly one global message, with a null client id, must be added, and it must be an
		// error.
		verify(context).addMessage(isNull(), messaggio.capture());
		assertEquals(FacesMessage.SEVERITY_ERROR, messaggio.getValue().getSeverity());
		assertEquals(Arrays.asList(prima), controller.getPrenotazioni());
	}

	@Test
	public void eliminaPrenotazione() throws Exception {
		salvaCamera("A101", 2, "40");
		prenota(controller.getPrenotazione(), "A101", "01/03/2027", "05/03/2027");
		controller.eliminaPrenotazione(controller.getPrenotazioni().get(0));
		assertTrue(controller.getPrenotazioni().isEmpty());
	}

	@Test
	public void disponibilitaPerAltraCameraAltroPeriodoEModifica() throws Exception {
		salvaCamera("A101", 2, "40");
		salvaCamera("B3", 3, "60");
		Prenotazione prima = controller.getPrenotazione();
		assertEquals("/views/list", prenota(prima, "A101", "01/03/2027", "05/03/2027"));
		assertEquals("/views/list", prenota(controller.getPrenotazione(), "B3", "01/03/2027", "05/03/2027"));
		assertEquals("/views/list", prenota(controller.getPrenotazione(), "A101", "06/03/2027", "07/03/2027"));
		Prenotazione terza = controller.getPrenotazioni().get(2);
		Object inizio = terza.getDataInizio();
		controller.modificaPrenotazione(terza);
		assertNull(prenota(controller.getPrenotazione(), "A101", "05/03/2027", "07/03/2027"));
		// The refused edit must leave the stored booking untouched.
		assertEquals(inizio, terza.getDataInizio());
		assertEquals("/views/prenotazione", controller.modificaPrenotazione(prima));
		// Moving the first stay to 02–05/03 only overlaps itself, which is allowed, and the count
		// stays 3, so editing replaces rather than adds.
		assertEquals("/views/list", prenota(controller.getPrenotazione(), "A101", "02/03/2027", "05/03/2027"));
		assertEquals(3, controller.getPrenotazioni().size());
	}

	@Test
	public void validatePrezzoVuoleParteInteraPari() {
		// Integer part 12 is even, so 12.90 passes; 41 has an odd integer part and is refused.
		controller.validatePrezzo(context, null, new BigDecimal("12.90"));
		assertThrows(ValidatorException.class, () -> controller.validatePrezzo(context, null, new BigDecimal("41")));
	}

	@Test
	public void converterEValidatorRifiutano() {
		Camera c9 = salvaCamera("C9", 3, "49.99");
		assertEquals("C9", new CameraConverter().getAsString(context, menu(), c9));
		assertThrows(ConverterException.class, () -> new CameraConverter().getAsObject(context, menu(), "ZZ"));
		assertThrows(ValidatorException.class, () -> new CameraValidator().validate(context, menu(), c9));
		// The validator must refuse C9 here, and the plain String "C9" too.
		assertThrows(ValidatorException.class, () -> new CameraValidator().validate(context, menu(), "C9"));
	}

}
