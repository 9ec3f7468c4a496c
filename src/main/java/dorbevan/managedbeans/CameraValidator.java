/*
 * Validator registered as cameraValidator that rejects any value that is not a Camera, and any
 * room with more than two places priced under 50.
 */
package dorbevan.managedbeans;

import dorbevan.model.Camera;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("cameraValidator")
public class CameraValidator implements Validator {

	@Override
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		if(!(value instanceof Camera)) {
			throw new ValidatorException(new FacesMessage("L'oggetto da passare a CameraValidator deve essere una camera"));
		}
		Camera camera = (Camera)value;
		// intValue truncates the price, so 49.99 counts as 49 and is refused for a three-place
		// room, while a two-place room passes at any price.
		if(camera.getNumeroPosti()>2 && camera.getPrezzo().intValue()<50) {
			throw new ValidatorException(new FacesMessage("Le camere con più di 2 posti devono avere un prezzo > di 50"));
		}
	}

}
